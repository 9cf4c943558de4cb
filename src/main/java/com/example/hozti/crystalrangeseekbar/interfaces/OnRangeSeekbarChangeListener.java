package com.example.hozti.crystalrangeseekbar.interfaces;

/**
 * Told the selected range when apply() runs and while a thumb is dragged.
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
