/*
 * Takes string ids from callers, parses them to ints and forwards them to ConstantRepository.
 * Names are normalized before creation. Deleting or changing the value of a read-only constant,
 * one bound to a deployment, throws EntityViolationException. Paged listings pair a page with a
 * total count in a ListWrapper.
 */
package com.garnolor.one.onecfg.server.services.property;

import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.i.EntityViolationException;
import com.garnolor.one.onecfg.server.i.ListWrapper;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ConstantService {

    private final ConstantRepository constantRepository;
    private final PropertyNormalizer propertyNormalizer;

    /**
     * The page and the total come from two separate queries.
     */
    public ListWrapper<Constant> getUserDefinedConstants(final int offset, final int limit){
        List<Constant> list = constantRepository.findUserDefinedConstants(offset, limit);
        Integer totalNumber = constantRepository.totalCountOfUserDefinedConstants();
        return new ListWrapper<>(list, totalNumber);
    }

    public ListWrapper<Constant> getPlatformConstants(final int offset, final int limit){
        List<Constant> list = constantRepository.findDeploymentConstants(offset, limit);
        Integer totalNumber = constantRepository.totalCountOfDeploymentConstants();
        return new ListWrapper<>(list, totalNumber);
    }

    /**
     * The read-only check loads the constant first; a non-numeric id fails in Integer.parseInt
     * with NumberFormatException.
     */
    public void markAsDeleted(final String id) {
        throwExceptionWhenConstantReadOnly(id);
        constantRepository.markAsDeleted(Integer.parseInt(id));
    }

    /**
     * Only the name is normalized, with whitespace turned into hyphens, on the same object that
     * was passed in.
     */
    private Constant normalize(final Constant constant) {
        return constant.setName(propertyNormalizer.normalizeConstant(constant.getName()));
    }

    public Constant create(final Constant constant) {
        return constantRepository.create(normalize(constant));
    }

    public Constant get(final String id) {
        return constantRepository.getById(Integer.parseInt(id));
    }

    /**
     * The read-only check runs before any write.
     */
    public void updateValue(final String id, final String value) {
        throwExceptionWhenConstantReadOnly(id);
        constantRepository.updateValueIfChanged(Integer.parseInt(id), value);
    }

    private void throwExceptionWhenConstantReadOnly(String id) {
        if (isReadOnly(get(id))) {
            throw new EntityViolationException("Constant is read only");
        }
    }

    /**
     * Any constant with a deployment id is read-only; these are the ones getPlatformConstants
     * lists.
     */
    public static boolean isReadOnly(Constant constant) {
        return constant.getDeploymentId() != null;
    }

    public ConstantService(final ConstantRepository constantRepository, final PropertyNormalizer propertyNormalizer) {
        this.constantRepository = constantRepository;
        this.propertyNormalizer = propertyNormalizer;
    }
}
