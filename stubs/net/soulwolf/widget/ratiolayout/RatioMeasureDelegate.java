// Stand-in for Android-RatioLayout's RatioMeasureDelegate (net.soulwolf.widget.ratiolayout), which
// no registry serves: the ratio setters of a ratio view.
package net.soulwolf.widget.ratiolayout;

public interface RatioMeasureDelegate {

    void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio);

    void setSquare(boolean square);

    void setAspectRatio(float aspectRatio);
}
