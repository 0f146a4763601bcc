// Stand-in for the Minecraft server (Bukkit 1.8.8 API): a runnable that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit, scheduling twice or cancelling before scheduling throws nothing, and getTaskId
 * gives -1.
 */
public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return set(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
    }

    public synchronized void cancel() {
        Bukkit.getScheduler().cancelTask(taskId);
    }

    public synchronized int getTaskId() {
        return taskId;
    }

    private BukkitTask set(BukkitTask task) {
        taskId = task.getTaskId();
        return task;
    }
}
