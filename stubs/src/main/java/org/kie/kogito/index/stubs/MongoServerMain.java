// Stand-in for the MongoDB server: serves mongo-java-server's in-memory backend on the port given as the first argument.
package org.kie.kogito.index.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoServerMain {

    public static void main(String... args) {
        // Data lives only in memory and is lost on exit, unlike a MongoDB server.
        new MongoServer(new MemoryBackend()).bind("localhost", Integer.parseInt(args[0]));
        System.out.println("MongoDB stand-in listening on localhost:" + args[0]);
    }

}
