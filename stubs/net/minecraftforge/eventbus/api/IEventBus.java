// Stand-in for Forge's event bus: post calls the registered objects' @SubscribeEvent methods whose
// parameter takes the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object target) {
        listeners.add(target);
    }

    /**
     * Forge's post returns whether the event was cancelled; this one returns nothing and ignores
     * priority.
     */
    public void post(Event event) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
