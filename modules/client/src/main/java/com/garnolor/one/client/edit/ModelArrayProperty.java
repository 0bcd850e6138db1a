package com.garnolor.one.client.edit;

import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/**
 * Array property.
 */
public class ModelArrayProperty extends ModelObjectProperty implements Iterable<ModelNode> {

    /** Modifiable list of items. */
    private final List<ModelNode> data = new ArrayList<>();

    /** List of added items. */
    private final List<ModelNode> added = new ArrayList<>();

    /** Function for creating new items. */
    private final Function<MmdNode, ModelNode> itemCreator;

    /** List of removed IDs. */
    private final Collection<String> removedIds = new ArrayList<>();

    /** Flag toggled when array is lazily loaded. */
    private boolean loaded;

    protected ModelArrayProperty(MmdProperty meta, MdProperty prop, Function<MmdNode, ModelNode> itemCreator) {
        super(meta, prop);
        this.itemCreator = itemCreator;
    }

    /**
     * @return array size
     */
    public int getSize() {
        ensure();
        // Indices run over loaded items first, then added ones; with 3 loaded and 2 added the size
        // is 5.
        return data.size() + added.size();
    }

    /**
     * @param index item index
     * @return item at a specified index
     */
    public ModelNode getItem(int index) {
        ensure();
        // Index 4 with 3 loaded items maps to added item 1; an index past the end throws from the
        // added list.
        return index < data.size() ? data.get(index) : added.get(index - data.size());
    }

    /**
     * @return added item
     */
    public ModelNode addItem() {
        // Adding does not load the array, so an unloaded array can hold added items before its
        // loaded ones exist.
        ModelNode out = itemCreator.apply(getMeta().objectType());
        added.add(out);
        return out;
    }

    /**
     * Remove item by index.
     *
     * @param index index of element to remove
     */
    public void removeItem(int index) {
        ensure();
        // Only removing a loaded item records its ID; dropping an added item leaves no trace,
        // since it never existed remotely.
        if (index < data.size()) {
            ModelNode removed = data.remove(index);
            removedIds.add(removed.getId());
        } else {
            added.remove(index - data.size());
        }
    }


    /**
     * Remove item by instance.
     *
     * @param item item to remove
     */
    public void removeItem(ModelNode item) {
        // Added items are checked first so removing a new item needs no lazy load.
        if (added.remove(item)) {
            return;
        }
        ensure();
        if (data.remove(item)) {
            this.removedIds.add(item.getId());
        }
    }

    /**
     * @return items
     */
    public Iterable<ModelNode> getItems() {
        ensure();
        // Returns the loaded items; added items are not included.
        return data;
    }

    /**
     * @return items loaded so far, without loading them
     */
    public Iterable<ModelNode> getLoadedItems() {
        return data;
    }

    /**
     * @return items to be added
     */
    public Iterable<ModelNode> getAddedItems() {
        return added;
    }

    /**
     * @return IDs of items to be removed
     */
    public Iterable<String> getRemovedIds() {
        return removedIds;
    }

    @Override
    public Iterator<ModelNode> iterator() {
        ensure();
        // Iterates over a snapshot, so removing items during iteration does not disturb it.
        Collection<ModelNode> all = new ArrayList<>(data);
        all.addAll(added);
        return all.iterator();
    }

    @Override
    protected JsonElement getJson(boolean loadArray) {
        JsonArray out = new JsonArray();
        // Without loading, the array is serialized as empty even when it has items.
        if (loadArray) {
            forEach(node -> out.add(node.getJson()));
        }
        return out;
    }

    /**
     * Load array items.
     */
    private void ensure() {
        // Double-checked load; the flag is not volatile, so only the inner check under the lock is
        // certain to see other threads' writes.
        if (!loaded) {
            synchronized (data) {
                if (!loaded) {
                    // A null or null-valued property gives an empty array that still counts as
                    // loaded.
                    if (prop != null) {
                        for (MdNode node : prop.getNodesArray()) {
                            this.data.add(new ModelNode(node, itemCreator));
                        }
                    }
                    loaded = true;
                }
            }
        }
    }
}
