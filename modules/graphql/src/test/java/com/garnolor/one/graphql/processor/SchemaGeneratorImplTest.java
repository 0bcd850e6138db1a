/*
 * Builds a GraphQL schema from annotated classes and runs it with graphql-java: Library is the
 * query root, LibraryMutation is the mutation root, and Book and Author are registered as object
 * types. The tests check a mutation followed by a filtered query on the same in-memory library,
 * that a missing non-null argument is rejected, and that a return type without a GraphQL mapping
 * fails in buildSchema with TypeResolutionException.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.SchemaGenerator;
import com.garnolor.one.graphql.SpringExpressionResolver;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.exceptions.TypeResolutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SchemaGeneratorImplTest {

    public static class Author {
        private final String name;

        Author(String name) {
            this.name = name;
        }

        @GraphQLField
        public String getName() {
            return name;
        }
    }

    public static class Book {
        private final String title;
        private final Author author;

        Book(String title, Author author) {
            this.title = title;
            this.author = author;
        }

        @GraphQLField
        public String getTitle() {
            return title;
        }

        @GraphQLField
        public Author getAuthor() {
            return author;
        }
    }

    public static class Library {
        final List<Book> books = new ArrayList<>();

        @GraphQLField
        public List<Book> books(@Argument("author") String author) {
            // A null author, as when the query leaves the argument out, returns every book;
            // otherwise only books whose author name matches exactly are kept.
            return books.stream().filter(b -> author == null || b.getAuthor().getName().equals(author)).toList();
        }
    }

    public static class LibraryMutation {
        final Library library;

        LibraryMutation(Library library) {
            this.library = library;
        }

        /**
         * Only title is marked non-null; author may be null, which gives an Author with a null
         * name.
         */
        @GraphQLField
        public Book addBook(@Argument("title") @GraphQLNonNull String title, @Argument("author") String author) {
            Book book = new Book(title, new Author(author));
            library.books.add(book);
            return book;
        }
    }

    /**
     * Thread serves as a return type the generator cannot map, which provokes
     * TypeResolutionException.
     */
    public static class Unmappable {
        @GraphQLField
        public Thread thread() {
            return Thread.currentThread();
        }
    }

    @Test
    void annotatedClassesBecomeAnExecutableSchema() {
        SchemaGenerator generator = SchemaGeneratorImpl.builder().query(Library.class).mutation(LibraryMutation.class)
                .expressionResolver(new SpringExpressionResolver()).build();
        generator.getTypeRegistry().registerObjectType(Book.class);
        generator.getTypeRegistry().registerObjectType(Author.class);
        GraphQL graphQL = GraphQL.newGraphQL(generator.buildSchema()).build();
        // Both mutations and the query reach this one library through their root objects, so books
        // added by the mutations are visible to the query.
        Library library = new Library();

        ExecutionResult added = graphQL.execute(ExecutionInput.newExecutionInput()
                .query("mutation { addBook(title: \"Dune\", author: \"Herbert\") { title author { name } } }")
                .root(new LibraryMutation(library)));
        graphQL.execute(ExecutionInput.newExecutionInput()
                .query("mutation { addBook(title: \"Emma\", author: \"Austen\") { title } }")
                .root(new LibraryMutation(library)));
        // With a set to Herbert the filter keeps Dune and drops Emma, so exactly one book comes
        // back.
        ExecutionResult found = graphQL.execute(ExecutionInput.newExecutionInput()
                .query("query($a: String) { books(author: $a) { title author { name } } }")
                .variables(Map.of("a", "Herbert"))
                .root(library));

        // Errors are compared with an empty list, so on failure the assertion message shows the
        // actual errors.
        assertEquals(List.of(), added.getErrors());
        assertEquals(Map.of("addBook", Map.of("title", "Dune", "author", Map.of("name", "Herbert"))), added.getData());
        assertEquals(List.of(), found.getErrors());
        assertEquals(Map.of("books", List.of(Map.of("title", "Dune", "author", Map.of("name", "Herbert")))), found.getData());
    }

    @Test
    void nonNullArgumentIsEnforced() {
        SchemaGenerator generator = SchemaGeneratorImpl.builder().query(Library.class).mutation(LibraryMutation.class)
                .expressionResolver(new SpringExpressionResolver()).build();
        generator.getTypeRegistry().registerObjectType(Book.class);
        generator.getTypeRegistry().registerObjectType(Author.class);
        GraphQL graphQL = GraphQL.newGraphQL(generator.buildSchema()).build();

        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query("mutation { addBook(author: \"Nobody\") { title } }")
                .root(new LibraryMutation(new Library())));

        // Only the wording is checked: the first error must mention the missing argument title,
        // and the full error list is the failure message.
        assertTrue(result.getErrors().get(0).getMessage().contains("title"), result.getErrors().toString());
    }

    @Test
    void unmappableClassEndsInFrameworkException() {
        // The builder is used without an expression resolver or type registration, and the
        // exception comes from buildSchema itself rather than from a query.
        assertThrows(TypeResolutionException.class,
                () -> SchemaGeneratorImpl.builder().query(Unmappable.class).build().buildSchema());
    }
}
