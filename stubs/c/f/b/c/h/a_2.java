// Stand-in for the Tasks API's Continuation (named a here): turns a finished task into the next result.
package c.f.b.c.h;

public interface a_2<T, R> {
    R a(h<T> task) throws Exception;
}
