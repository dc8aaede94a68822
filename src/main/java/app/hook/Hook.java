/*
 * Declares no members of its own and only extends BaseHook.
 */
package app.hook;

import app.base.BaseHook;

public interface Hook extends BaseHook {
}
