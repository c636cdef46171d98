// Stand-in for Android-RatioLayout's RatioDatumMode (net.soulwolf.widget.ratiolayout), which no
// registry serves: which side a ratio is measured from.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_AUTO, DATUM_WIDTH, DATUM_HEIGHT
}
