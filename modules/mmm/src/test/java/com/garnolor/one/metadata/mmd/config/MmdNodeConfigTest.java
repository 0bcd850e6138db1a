package com.garnolor.one.metadata.mmd.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;

import org.junit.jupiter.api.Test;

/**
 * A node's plugin applications read from the model file are named by their keys, as the model's own are.
 */
class MmdNodeConfigTest {

    @Test
    void aNodesPluginIsNamedByItsKey() throws Exception {
        MmdModelConfig model = MmdObjectMapper.relaxedJsonMapper()
                .readValue("{nodes: {catalog: {plugins: {'core:copyable': {}}}}}", MmdModelConfig.class);
        assertThat(model.getNodes().get("catalog").getPlugins().get("core:copyable").getName()).isEqualTo("core:copyable");
    }
}
