package com.alnenor.bean;

import java.util.List;

/**
 * A "notification" entry of the activities response, read by Gson:
 * {@code {"type": "notification", "items": [{"text", "link", "values": [..]}]}}.
 */
public class ActivityBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /** One line of the notification banner. A tap opens the link, or else uses the values. */
    public static class ItemsBean {
        private String text;
        private String link;
        private List<Double> values;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public List<Double> getValues() {
            return values;
        }
    }
}
