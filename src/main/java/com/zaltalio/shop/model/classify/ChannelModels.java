package com.zaltalio.shop.model.classify;

import java.util.List;

/**
 * One group of the filter drawer (a second-level category) with its items. getItems and
 * getChildren are one list, and getTitle is the name.
 */
public class ChannelModels {

    private String name;
    private List<ChannelItem> children;

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChannelItem> getChildren() {
        return children;
    }

    public List<ChannelItem> getItems() {
        return children;
    }

    public void setChildren(List<ChannelItem> children) {
        this.children = children;
    }

    /**
     * One filter item. An inner class: callers create it with models.new ChannelItem().
     * The filter adapter keeps its tick in checked, the screen resets selected.
     */
    public class ChannelItem {

        public boolean checked;
        public boolean selected;
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
