package com.zaltalio.shop.model;

import java.util.List;

/**
 * The logistics trail of an order, parsed from the order's "expressDetail" JSON by field name:
 * children is the list of steps, each step's code is its text and name its time.
 */
public class CategoryNode {

    private List<CategoryChild> children;

    public List<CategoryChild> getChildren() {
        return children;
    }

    /**
     * Static, so a JSON parser can create it without an outer instance.
     */
    public static class CategoryChild {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
