// Stand-in for the Minecraft server: the plugin manager; events reach every @EventHandler whose parameter accepts them.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Calls handlers in registration order, whereas Bukkit sorts them by EventPriority, and ignores
 * the plugin argument, whereas Bukkit refuses to register listeners for a plugin that is not
 * enabled.
 */
public class Events implements PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    handlers.add(new Object[] {listener, m});
                }
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Object[] h : handlers.toArray(new Object[0][])) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event) || m.getAnnotation(EventHandler.class).ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                StandinServer.error(e.getCause());
            } catch (Exception e) {
                StandinServer.error(e);
            }
        }
    }

    public void unregister(Listener listener) {
        handlers.removeIf(h -> h[0] == listener);
    }

    public void clear() {
        handlers.clear();
    }
}
