// Replacement for the score interface com.startapp.a.b_2 that c_2 implements.
package com.startapp.a;

/**
 * Replacement for the score interface that com.startapp.a.c_2 implements: a() reads the score.
 */
public interface b_2 {
    double a();
}
