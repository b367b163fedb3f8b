/*
 * Base for tasks that carry a fixed sequence and level; each subclass defines how apply changes an
 * Exercise.
 */
package app.training;

import app.exercise.Exercise;

/**
 * 任務の基底クラス。
 */
public abstract class Task {
    public final int sequence;
    public final int level;

    public Task(int sequence, int level) {
        this.sequence = sequence;
        this.level = level;
    }

    public abstract void apply(Exercise exercise);
}
