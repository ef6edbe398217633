/*
 * Feedback screen. The user types up to num characters and taps tvJiao to send them through
 * SuggestPresenter.suggest. init limits the length with a text watcher and rejects empty
 * submissions with a toast. saveData closes the screen once the presenter reports success.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.SuggestIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.SuggestPresenter;
import com.selnolin.daddywashing_delivery.utils.Tools;

public class SuggestActivity extends BaseActivity<SuggestIView, SuggestPresenter> implements SuggestIView {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;

    /**
     * Maximum length, enforced in afterTextChanged by deleting overflow.
     */
    private int num = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        changeTitle("意见反馈");

        init();
    }

    @Override
    public void init() {
        etContent.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the text sequence passed in here, and afterTextChanged compares its length
                // with num.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etContent.getSelectionStart();
                editEnd = etContent.getSelectionEnd();
                // Over the limit, the single character just before the cursor is removed, e.g.
                // typing a 151st character at the end deletes that character. Only one character
                // is removed per call.
                if (temp.length() > num) {
                    Tools.showToast(SuggestActivity.this, "您输入的字数超出了限制",
                            Toast.LENGTH_SHORT);
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Resetting the text moves the cursor, so the saved start position is restored
                    // afterwards.
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }
            }
        });

        tvJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length input is rejected; text made only of spaces is still sent.
                if (TextUtils.isEmpty(etContent.getText())){
                    showToast("内容不能为空");
                }else{
                    presenter.suggest(SuggestActivity.this,etContent.getText().toString());
                }
            }
        });
    }

    @Override
    protected SuggestPresenter initPresenter() {
        return new SuggestPresenter();
    }

    @Override
    public void saveData(CommonDataM model) {
        // The response model is not read; success simply closes the screen.
        finish();
    }

    /**
     * Left empty, so no progress indicator shows while feedback is sent; hideLoadding is empty
     * too.
     */
    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }
}
