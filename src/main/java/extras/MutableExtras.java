/*
 * Copies the initial extras' entries into its own map, so later changes leave the initial map
 * unchanged.
 */
package extras;

public class MutableExtras extends ViewModelExtras {
    public MutableExtras(ViewModelExtras initial) {
        map.putAll(initial.map);
    }
}
