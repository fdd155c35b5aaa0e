package j3;

// An event time.
public class a_2 {
}
