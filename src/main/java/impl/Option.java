package impl;

// An option key; keys are equal only to themselves.
public final class Option {
}
