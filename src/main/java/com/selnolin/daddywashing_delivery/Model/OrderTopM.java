package com.selnolin.daddywashing_delivery.Model;

/** Holds the client-side bean of one step in the order detail's step bar. */
public class OrderTopM {

    public static class OrderTopData {
        private int imv_id;
        private String name;
        private int check;

        public int getImv_id() {
            return imv_id;
        }

        public void setImv_id(int imv_id) {
            this.imv_id = imv_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
