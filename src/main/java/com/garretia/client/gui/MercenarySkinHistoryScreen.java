package com.garretia.client.gui;

public class MercenarySkinHistoryScreen {
    /**
     * The Reset Rotation icon: '#' black, 'W' white or the hover colour, anything else undrawn. Its
     * art is missing, so this is a placeholder frame.
     */
    public static final String[] REFRESH_ICON = {
            "################",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "#..............#",
            "################"
    };
}
