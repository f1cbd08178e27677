/*
 * Tree node holding a code, a name and child nodes; every field starts as null.
 */
package app.mall.callback;

import java.util.List;

public class TreeNode {
    public String code;       // 节点编码
    public String name;       // 节点名称
    public List<TreeNode> children;  // 子节点
}
