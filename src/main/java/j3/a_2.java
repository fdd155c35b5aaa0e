package j3;

// An event time.
public class a_2 {
    public final y3.b0_2 periodId;

    public a_2(y3.b0_2 periodId) {
        this.periodId = periodId;
    }
}
