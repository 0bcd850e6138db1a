package com.garnolor.one.metadata.search;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.ToString;

/**
 * Identity of a search, wrapping a {@link UUID}.
 * The plain string form of the id is available only via {@link #asString()},
 * so that it is not produced by accident.
 */
@ToString
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SearchId
{
	private final UUID uuid;

	/**
	 * The only way to create an id is a random UUID; the private constructor blocks wrapping a
	 * given value.
	 */
	public static SearchId randomId()
	{
		return new SearchId(UUID.randomUUID());
	}

	/**
	 * This is the only accessor of the raw id, so it is not turned into a string by accident.
	 */
	public String asString()
	{
		return uuid.toString();
	}
}
