/*
 * Registers proxy factories so that nodes of the person node can be read as PersonShape, and nodes
 * of the identity node as IdentityShape. Each factory binds its interface to its node with a
 * NoMapping built for that same node. The factories are created when register is called, not at
 * construction.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
@Component
@ModelScope
public class IdentityShapesRegistrar implements ProxyFactoryRegistrar {

    private final IMmdModel model;

    @Override
    public void register(ProxyRegistry registry) {
        // Each node is required, so registration depends on both the person node and the identity
        // node being present in the model.
        IMmdNode personsNode = model.getRequiredNode(UsersMmdSchemaConstants.PERSON_NODE);
        registry.register(ProxyFactory.factoryFor(PersonShape.class, personsNode, new ProxyFactoryRegistrar.NoMapping(personsNode)));
        IMmdNode identitiesNode = model.getRequiredNode(UsersMmdSchemaConstants.IDENTITY_NODE);
        registry.register(ProxyFactory.factoryFor(IdentityShape.class, identitiesNode, new ProxyFactoryRegistrar.NoMapping(identitiesNode)));
    }

}
