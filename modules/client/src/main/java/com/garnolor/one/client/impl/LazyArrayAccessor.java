/*
 * Gives indexed and iterated access to a remote sequence by pulling blocks from a Fetcher on
 * demand. It caches one block, whose first index is pos. get(index) replaces that block when the
 * index falls outside it. get(index, count) reads from the cache only when the whole range fits,
 * and otherwise fetches directly without caching. Each iterator keeps its own block and reuses a
 * copy of the cache when the cache starts at zero. The size is asked for once, or inferred when a
 * fetch returns a short block.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ArrayAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class LazyArrayAccessor<T> implements ArrayAccessor<T> {

	private final Fetcher<T> fetcher;
	private final int fetchSize;
	private long pos = 0;
	/**
	 * -1 means unknown. It is set either by size() from the fetcher or by fetchBlock when a block
	 * comes back short.
	 */
	private long size = -1;
	private Object[] data = new Object[0];

	public LazyArrayAccessor(Fetcher<T> fetcher) {
		this(fetcher, 1000);
	}

	public LazyArrayAccessor(Fetcher<T> fetcher, int fetchSize) {
		this.fetcher = fetcher;
		this.fetchSize = fetchSize;
	}

	@Override
	public T get(long index) {
		if (index < pos || index >= pos + data.length){
			pos = index;
			data = fetchBlock(index, fetchSize);
		}
		// After a refetch pos equals index, so idx is 0. Null is returned when the fetched block
		// is empty, for example past the end.
		int idx = (int)(index-pos);
		if (idx < data.length)
			return (T) data[idx];
		else
			return null;
	}

	@Override
	public List<T> get(long index, int count) {
		ArrayList<T> out = new ArrayList<>(count);
		if (index < pos || index+count >= pos + data.length) {
			Object[] d = fetchBlock(index, count);
			for (int i = 0; i < d.length; i++)
				out.add((T)d[i]);
		} else {
			int idx = (int)(index-pos);
			for (int i = 0; i < count; i++)
				out.add((T)data[idx++]);
		}
		return out;
	}

	@Override
	public long size() {
		if (size < 0)
			size = fetcher.fetchSize();
		return size;
	}

	@Override
	public Iterator<T> iterator() {
		if (pos == 0 && data.length > 0)
			return new LazyArrayIterator(0, Arrays.copyOf(data, data.length));
		else
			return new LazyArrayIterator(0);
	}

	protected Object[] fetchBlock(long index, int len) {
		Collection<T> d = fetcher.fetch(index, len);
		if (size < 0 && d.size() < len)
			size = index+d.size();
		return d.toArray();
	}

	public interface Fetcher<T> {
		Collection<T> fetch(long index, int count);
		long fetchSize();
	}

	private class LazyArrayIterator implements Iterator<T> {
		private long pos;
		private int idx = 0;
		private boolean eof = false;
		private Object[] data;

		protected LazyArrayIterator(int pos) {
			this(pos, new Object[0]);
			this.pos = pos;
		}

		protected LazyArrayIterator(int pos, Object[] data) {
			this.pos = pos;
			this.data = data;
		}

		public boolean hasNext() {
			if (idx < data.length) {
				return true;
			} else if (eof) {
				return false;
			} else {
				return fetchNext();
			}
		}

		public T next() {
			if (idx >= data.length) {
				if (!hasNext()) return null;
			}
			return (T) data[idx++];
		}

		private boolean fetchNext() {
			pos += data.length;
			data = fetchBlock(pos, fetchSize);
			// A short block marks the end, so once it is drained hasNext returns false without
			// another fetch.
			if (data.length < fetchSize) {
				eof = true;
			}
			idx = 0;
			return data.length > 0;
		}
	}
}
