package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for the ConvenientBanner library (not served here): makes one {@link Holder} per banner
 * page. Written from its callers; the return type is Object because the callers override it as
 * both {@code Object} and {@code BannerImageHolder}. The value must be a {@link Holder}.
 */
public interface CBViewHolderCreator {

    Object createHolder();
}
