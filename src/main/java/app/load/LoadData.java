/*
 * Describes a load's format and selection reason; trackType stays -1 until a type is assigned.
 */
package app.load;

import app.media.Format;

public class LoadData {
    public Format format;
    public int selectionReason;
    public int trackType = -1;
}
