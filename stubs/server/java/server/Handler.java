/* Replacement of the app's backend: one route's work, from a parsed request to a reply. */
package server;

public interface Handler {
    Reply handle(Req r) throws Exception;
}
