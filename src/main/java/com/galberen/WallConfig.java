package com.galberen;

/**
 * Spacing and margins are in pixels; GalbeRen replaces them with the styled attribute values.
 */
public class WallConfig {
    public int columnCount = 2;
    public float verticalSpacing = 8.0F;
    public float horizontalSpacing = 8.0F;
    public float leftMargin = 8.0F;
    public float rightMargin = 8.0F;
}
