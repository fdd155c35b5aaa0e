package md;

public interface a0_2 {
}
