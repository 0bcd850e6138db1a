/*
 * Writes an Identity as one JSON object holding identityType, roles, identitySource and then the
 * fields of its kind, which are the names IdentityDeserializer reads back.
 * IdentityType.fromIdentity picks the kind, and the switch casts to match it. An impersonated user
 * nests its service identity by calling serialize again.
 */
package com.garnolor.one.dppcommon.identity;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.commonapi.Identity.ImpersonatedUserIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.ServiceIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.UserIdentity;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Serializer for polymorphic {@link Identity}.
 * <p>
 * Supports serialization of all {@link Identity} types.
 */
public class IdentitySerializer extends StdSerializer<Identity> {

	public IdentitySerializer() {
		super(Identity.class);
	}

	@Override
	public void serialize(Identity value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		// Throws IllegalArgumentException for a null identity or for any kind that fromIdentity
		// does not recognize.
		IdentityType type = IdentityType.fromIdentity(value);
		gen.writeStringField("identityType", type.toString());
		gen.writeFieldName("roles");
		String[] roles = value.getRoles().toArray(new String[0]);
		// Copying the roles into an array lets them be written with writeArray, in the set's own
		// iteration order.
		gen.writeArray(roles, 0, roles.length);
		// identitySource is written through the generator's codec as a general object, and the
		// deserializer reads it back only as maps, lists and scalars.
		gen.writeObjectField("identitySource", value.getIdentitySource());
		switch (type) {
			case USER:
				handleUser((UserIdentity) value, gen);
				break;
			case IMPERSONATED_USER:
				handleImpersonatedUser((ImpersonatedUserIdentity) value, gen, provider);
				break;
			case SERVICE:
				handleService((ServiceIdentity) value, gen);
				break;
			default:
				throw new IllegalArgumentException("Unknown type: " + type);
		}
		gen.writeEndObject();
	}

	private void handleUser(UserIdentity user, JsonGenerator gen) throws IOException {
		gen.writeStringField("id", user.getId());
		gen.writeStringField("username", user.getUsername());
	}

	private void handleImpersonatedUser(ImpersonatedUserIdentity user, JsonGenerator gen, SerializerProvider provider) throws IOException {
		handleUser(user, gen);
		gen.writeFieldName("serviceIdentity");
		// The nested call writes a full object for the service identity. Because it passes through
		// fromIdentity, a null service identity throws here.
		this.serialize(user.getServiceIdentity(), gen, provider);
	}

	private void handleService(ServiceIdentity service, JsonGenerator gen) throws IOException {
		gen.writeStringField("id", service.getId());
		gen.writeStringField("module", service.getModule());
	}
}
