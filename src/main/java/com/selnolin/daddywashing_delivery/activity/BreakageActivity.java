/*
 * Shows a screen of damage tags that the user can toggle and then return as one comma-joined
 * string. onCreate binds the views, sets the title and the right-hand button, builds the adapter
 * in init, and then asks the presenter for the tag list, which arrives in setData. Tags passed in
 * the "break" extra start out selected. Each tap on a tag adds it to or removes it from list_Xuan
 * and redraws. Confirming writes the joined selection and the "index" extra into Const's static
 * fields and finishes, so the caller reads the result from there.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.BreakageIView;
import com.selnolin.daddywashing_delivery.Model.BreakageM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.BreakagePresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BreakageActivity extends BaseActivity<BreakageIView, BreakagePresenter> implements BreakageIView {

    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;

    TextView tv_Right;
    /**
     * Holds every tag on offer and is refilled by setData; the adapter draws its tags from this
     * list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the currently chosen tags; getView colours a tag green when its text is in here.
     */
    private List<String> list_Xuan = new ArrayList<>();
    TagAdapter adapter;

    String breakage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakage);
        // Must run before init, which passes flowlayout to inflate and to setAdapter.
        ButterKnife.bind(this);
        changeTitle("衣物破损情况");
        showRight("确定");
        init();
        // Comes after init because setData calls adapter.notifyDataChanged, and adapter is only
        // created in init.
        presenter.getBreakage(this);
    }

    @Override
    protected BreakagePresenter initPresenter() {
        return new BreakagePresenter();
    }

    @Override
    public void setData(BreakageM m) {
        // The same list object that init handed to the adapter is emptied and refilled, then the
        // adapter is told to redraw.
        list.clear();
        list.addAll(m.getObject());
        adapter.notifyDataChanged();
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    @Override
    public void init() {
        tv_Right = (TextView) findViewById(R.id.to_title_right);
        tv_Right.setTextColor(getResources().getColor(R.color.Zhu));
        tv_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and keeps the screen open.
                if (list_Xuan.size() == 0) {
                    showToast("您还没有选择任何标签");
                } else {
                    StringBuffer buffer = new StringBuffer();

                    for (int i = 0; i < list_Xuan.size(); i++) {
                        buffer.append(list_Xuan.get(i));
                        buffer.append(",");
                    }
                    // Drops the trailing comma, e.g. ["a","b"] builds "a,b," and becomes "a,b".
                    // The selection is non-empty in this branch, so there is always a comma to
                    // remove.
                    buffer.delete(buffer.length() - 1, buffer.length());
                    Const.order_Break = buffer.toString();
                    // Falls back to -1 when the caller sent no "index" extra.
                    Const.index_Order = getIntent().getIntExtra("index", -1);
                    finish();
                }
            }
        });

        // Runs before the adapter is built so that previously chosen tags are highlighted on the
        // first draw.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("break"))) {
            getListXuan(getIntent().getStringExtra("break"));
        }

        final LayoutInflater mInflater = LayoutInflater.from(this);
        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final String item) {
                View view = mInflater.inflate(R.layout.flowlayout_choose,
                        flowlayout, false);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                // Selection is matched by tag text, so tags with equal text show and toggle
                // together.
                if (list_Xuan.contains(item)) {
                    tv_name.setBackgroundResource(R.drawable.bg_green);
                    tv_name.setTextColor(getResources().getColor(R.color.Zhu));
                } else {
                    tv_name.setBackgroundResource(R.drawable.bg_whitek);
                    tv_name.setTextColor(getResources().getColor(R.color.Font_1));
                }

                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list_Xuan.contains(item)) {
                            list_Xuan.remove(item);
                        } else {
                            list_Xuan.add(item);
                        }
                        // Redraws the tags so that the changed colours appear.
                        adapter.notifyDataChanged();
                    }
                });

                tv_name.setText(item);
                return view;
            }
        };
        flowlayout.setAdapter(adapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

    }


    /**
     * Splits a comma-joined string into list_Xuan, e.g. "a,b" adds "a" and "b". Null or empty
     * input adds nothing.
     */
    private void getListXuan(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            String[] tags = str.split(",");
            for (int i = 0; i < tags.length; i++) {
                list_Xuan.add(tags[i]);
            }
        }
    }

}
