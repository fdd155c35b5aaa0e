/*
 * Key for a period with no fields and no equals override, so equality is by reference.
 */
package app.source;

public class PeriodId {
}
