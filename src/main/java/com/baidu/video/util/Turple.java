package com.baidu.video.util;

/** Two values kept together. */
public class Turple {
    private final Object first;
    private final Object second;

    public Turple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
