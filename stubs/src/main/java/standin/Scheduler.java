// Stand-in for the Minecraft server: the scheduler; tasks run on the console-driven tick loop by due tick, then id.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs due tasks only when tick is called, on the caller's thread, instead of on a timed server
 * loop as in Bukkit, and ignores the plugin argument.
 */
public class Scheduler implements BukkitScheduler {
    public long now;
    private int nextId = 1;
    private final List<Task> tasks = new ArrayList<>();

    private class Task implements BukkitTask {
        final int id = nextId++;
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.due = now + Math.max(1, delay);
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }

    private Task add(Runnable r, long delay, long period) {
        Task t = new Task(r, delay, period);
        tasks.add(t);
        return t;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, 0).id;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, Math.max(1, period)).id;
    }

    /**
     * Async tasks run on the tick loop like sync ones, not on a worker thread as in Bukkit.
     */
    @Override
    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, 0).id;
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, Math.max(1, period)).id;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, 0);
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.removeIf(t -> t.id == taskId);
    }

    @Override
    public void cancelAllTasks() {
        tasks.clear();
    }

    public void tick(long n) {
        for (long i = 0; i < n && !StandinServer.stopped; i++) {
            now++;
            while (!StandinServer.stopped) {
                Task next = null;
                for (Task t : tasks) {
                    if (t.due <= now && (next == null || t.due < next.due || t.due == next.due && t.id < next.id)) {
                        next = t;
                    }
                }
                if (next == null) {
                    break;
                }
                if (next.period > 0) {
                    next.due = now + next.period;
                } else {
                    tasks.remove(next);
                }
                try {
                    next.runnable.run();
                } catch (Throwable t) {
                    StandinServer.error(t);
                }
            }
        }
    }
}
