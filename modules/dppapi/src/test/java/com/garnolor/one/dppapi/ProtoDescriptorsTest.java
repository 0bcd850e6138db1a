/*
 * Scans every class file under the package tree on the classpath and loads each one without
 * initializing it. A class whose name ends in Grpc is checked as a service class. A class that
 * declares a getDescriptor returning a FileDescriptor is treated as a proto outer class: its
 * descriptor is rebuilt and each of its messages is round-tripped through bytes. Failures are
 * gathered into a list rather than stopping at the first one, so a single run reports all of them.
 * The counts of outer classes and services are asserted at the end.
 */
package com.garnolor.one.dppapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Message;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Every outer class's descriptor builds with all its types resolved, every message class of it
 * round-trips a message with all fields set through bytes, and every service stub names the
 * service its descriptor declares.
 */
class ProtoDescriptorsTest {

    @Test
    void everyDescriptorBuildsAndItsMessagesRoundTrip() throws Exception {
        List<String> failures = new ArrayList<>();
        int files = 0;
        int services = 0;
        for (Resource resource : new PathMatchingResourcePatternResolver()
                .getResources("classpath*:com/garnolor/one/**/*.class")) {
            String path = resource.getURL().getPath();
            // The path is cut from the package prefix to just before the six-character ".class"
            // suffix, and slashes become dots. ".../pkg/Foo$Bar.class" becomes "pkg.Foo$Bar", a
            // name Class.forName accepts.
            String name = path.substring(path.lastIndexOf("com/garnolor/one/"), path.length() - 6).replace('/', '.');
            // Passing false skips static initializers, so scanning does not run setup code for
            // every class it finds.
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            // Nested classes such as a stub carry a "$" suffix, so only the outer service class
            // matches this test.
            if (name.endsWith("Grpc")) {
                checkService(type, failures);
                services++;
                continue;
            }
            Method getDescriptor;
            try {
                // getDeclaredMethod ignores inherited methods. Message classes also declare
                // getDescriptor, but it returns a Descriptor, and the return-type check below
                // skips them.
                getDescriptor = type.getDeclaredMethod("getDescriptor");
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (getDescriptor.getReturnType() != FileDescriptor.class) {
                continue;
            }
            files++;
            try {
                FileDescriptor file = (FileDescriptor) getDescriptor.invoke(null);
                // without allowing unknown types, so a type that only resolved to a placeholder fails here
                FileDescriptor.buildFrom(file.toProto(), file.getDependencies().toArray(new FileDescriptor[0]));
                for (Descriptor message : file.getMessageTypes()) {
                    roundTrip(file.getOptions().getJavaPackage() + "." + message.getName(), message, failures);
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        // These counts fix how many outer classes and service classes the scan finds, so adding or
        // removing a proto file or service changes them.
        assertEquals(44, files);
        assertEquals(14, services);
        // Comparing with an empty list makes the assertion message print every collected failure.
        assertEquals(List.of(), failures);
    }

    /** The service the stub calls is the one its file's descriptor declares. */
    private static void checkService(Class<?> stub, List<String> failures) {
        try {
            // The generated static getServiceDescriptor carries a schema descriptor, and it
            // supplies the proto service descriptor whose full name is compared.
            ServiceDescriptor service = (ServiceDescriptor) stub.getMethod("getServiceDescriptor").invoke(null);
            String described = ((ProtoServiceDescriptorSupplier) service.getSchemaDescriptor()).getServiceDescriptor().getFullName();
            assertEquals(service.getName(), described);
        } catch (Throwable e) {
            failures.add(stub.getName() + ": " + e);
        }
    }

    private void roundTrip(String className, Descriptor descriptor, List<String> failures) {
        try {
            // The class name is built as the file's Java package plus the message name, which
            // treats each top-level message as its own class; if forName fails, the failure is
            // recorded.
            Message.Builder builder = (Message.Builder) Class.forName(className).getMethod("newBuilder").invoke(null);
            assertEquals(descriptor, builder.getDescriptorForType());
            // Every field is set once. For a oneof, each later member clears the earlier one, so
            // only the last remains. Repeated and map fields get a single element.
            for (FieldDescriptor field : descriptor.getFields()) {
                Object value = sample(field, builder);
                if (field.isRepeated()) {
                    builder.addRepeatedField(field, value);
                } else {
                    builder.setField(field, value);
                }
            }
            Message message = builder.build();
            // Parsing the serialized bytes must give back a message equal to the one built.
            assertEquals(message, message.getParserForType().parseFrom(message.toByteArray()));
        } catch (Throwable e) {
            failures.add(className + ": " + e);
        }
        for (Descriptor nested : descriptor.getNestedTypes()) {
            // Map entry types are skipped, since they are not classes of their own; nested
            // messages get the "$" name of an inner class.
            if (!nested.getOptions().getMapEntry()) {
                roundTrip(className + "$" + nested.getName(), nested, failures);
            }
        }
    }

    private static Object sample(FieldDescriptor field, Message.Builder builder) {
        switch (field.getJavaType()) {
            case INT: return 7;
            case LONG: return 7L;
            case FLOAT: return 1.5f;
            case DOUBLE: return 2.5;
            case BOOLEAN: return true;
            case STRING: return "v";
            case BYTE_STRING: return ByteString.copyFromUtf8("v");
            // The last declared value is chosen, so with two or more values it is not the first
            // one.
            case ENUM: return field.getEnumType().getValues().get(field.getEnumType().getValues().size() - 1);
            // Message fields get an empty sub-message built from the field's own builder.
            default: return builder.newBuilderForField(field).build();
        }
    }
}
