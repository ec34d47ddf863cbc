package org.bukkit.event;

// Stand-in for the Bukkit API.
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {

	/**
	 * Lacks Bukkit's ignoreCancelled element.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}
