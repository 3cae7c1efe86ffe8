// Stand-in of the server API: the knot a lead is tied to on a fence.
package org.bukkit.entity;

public class LeashHitch extends Entity {
}
