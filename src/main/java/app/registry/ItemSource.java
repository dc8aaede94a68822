/*
 * Supplies the list of Items for a given Kotlin ClassId.
 */
package app.registry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import item.Item;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ItemSource {
    List<Item> fetchItems(@NotNull ClassId classId);
}
