package common;

public class Period {
    public long positionInWindowUs;
}
