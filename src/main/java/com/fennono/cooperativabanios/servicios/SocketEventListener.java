package com.fennono.cooperativabanios.servicios;

import com.github.nkzawa.emitter.Emitter;

/**
 * Socket.IO listener that hands each event, with its name, to one Listener.
 * Two of them are equal when event and listener are, so that socket.off with a new instance
 * removes the one given to socket.on.
 */
public class SocketEventListener implements Emitter.Listener {

    public interface Listener {
        void onEventCall(String event, Object... args);
    }

    private final String event;
    private final Listener listener;

    public SocketEventListener(String event, Listener listener) {
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        if (listener != null) {
            listener.onEventCall(event, args);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SocketEventListener)) {
            return false;
        }
        SocketEventListener otro = (SocketEventListener) o;
        return event.equals(otro.event) && listener == otro.listener;
    }

    @Override
    public int hashCode() {
        return event.hashCode() * 31 + System.identityHashCode(listener);
    }
}
