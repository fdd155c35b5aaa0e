package i3;

public interface t_2 {
    Object apply_2(Object value);
}
