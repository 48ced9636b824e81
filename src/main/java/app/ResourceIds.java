package app;

public final class ResourceIds {

    /**
     * Three fixed attribute identifiers, kept in this order.
     */
    public static final int[] themeAttrs = {
            2130968999,
            2130969000,
            2130969001};
}
