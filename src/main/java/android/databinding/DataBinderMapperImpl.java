package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The glue that the data-binding build generates for the app: hands DataBindingUtil the app's
 * mapper and every mapper that it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    DataBinderMapperImpl() {
        add(new com.eltanor.newtilesgame.pianogame.DataBinderMapperImpl());
    }

    private void add(DataBinderMapper mapper) {
        mappers.add(mapper);
        // Depth-first, so each mapper comes before its own dependencies and the app's own mapper
        // is asked first.
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The first mapper that knows the layout wins; null means none of them does.
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }
}
