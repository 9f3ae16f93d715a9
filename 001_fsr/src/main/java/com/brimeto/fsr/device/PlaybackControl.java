package com.brimeto.fsr.device;

/**
 * Playback controls; the units of volume, position and duration are left to implementations.
 */
public interface PlaybackControl {
    void setVolume(int volume);

    void setPosition(long position);

    long getPosition();

    long getDuration();

    int getState();
}
