// Stand-in for the maker's data-quality engine library (not served by any registry):
// what a running process offers its steps.
package com.garnolor.dqc.model.environment;

import com.garnolor.dqc.resources.local.IFileSystem;

public interface IProcessContext {
    IFileSystem getFileSystem();
}
