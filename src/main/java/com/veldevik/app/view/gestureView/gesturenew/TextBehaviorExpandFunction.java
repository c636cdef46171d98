/*
 * Switches that an implementer can override to turn individual text styling options on or off.
 * Every default returns true except double lines, multi focus, multi line and vertical, which
 * return false.
 */
package com.veldevik.app.view.gestureView.gesturenew;

public interface TextBehaviorExpandFunction {
    default boolean expandAnimatedUnderline() {
        return true;
    }

    default boolean expandBold() {
        return true;
    }

    default boolean expandColorful() {
        return true;
    }

    default boolean expandDazzling() {
        return true;
    }

    default boolean expandDoubleLines() {
        return false;
    }

    default boolean expandFlur() {
        return true;
    }

    default boolean expandGradientColor() {
        return true;
    }

    default boolean expandIndicator() {
        return true;
    }

    default boolean expandItalic() {
        return true;
    }

    default boolean expandMultiFocus(){
        return false;
    }

    default boolean expandMultiLine() {
        return false;
    }

    default boolean expandShadow() {
        return true;
    }

    default boolean expandSingleLine() {
        return true;
    }

    default boolean expandSize() {
        return true;
    }


    default boolean expandStroke() {
        return true;
    }

    default boolean expandTextColor() {
        return true;
    }

    default boolean expandUnderline() {
        return true;
    }

    default boolean expandVertical() {
        return false;
    }

    default boolean expanedHollow() {
        return true;
    }
}
