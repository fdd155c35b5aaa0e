package i3;

// A decoder-reuse evaluation.
public class DecoderReuseEvaluation {
}
