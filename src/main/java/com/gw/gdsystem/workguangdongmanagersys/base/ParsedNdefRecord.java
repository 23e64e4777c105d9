package com.gw.gdsystem.workguangdongmanagersys.base;

/**
 * An interface for an immutable parsed NDEF Record.
 *
 * <p>
 * Each NDEF Record type (TNF + Type) that is to be parsed is represented by a
 * class that implements this interface.
 */
public interface ParsedNdefRecord {
    /**
     * Returns a String representation of this Parsed NDEF Record.
     * <p>
     * This is intended to be displayed to the user.
     */
    public String getViewText();

}
