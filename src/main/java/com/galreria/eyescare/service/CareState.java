/*
 * Plain holder of an enabled flag and two time counts; with the defaults its toString prints
 * "enable = true timeLeft = 0 timeBefore = 0".
 */
package com.galreria.eyescare.service;

/**
 * CareState is used to transfer guard state data information.
 */
public final class CareState {

    public boolean enabled = true;
    public int timeLeft = 0;
    public int timeBefore = 0;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("enable = ").append(enabled).append(" ");
        sb.append("timeLeft = ").append(timeLeft).append(" ");
        sb.append("timeBefore = ").append(timeBefore);
        return sb.toString();
    }
}
