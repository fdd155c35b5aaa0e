/*
 * Event priorities; EventStore stores and matches them by ordinal, so reordering the constants
 * changes what stored rows mean.
 */
package app.priority;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
